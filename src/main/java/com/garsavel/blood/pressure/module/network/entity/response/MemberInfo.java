package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

/**
 * The member as saved by member/update.
 */
public class MemberInfo extends Response {
    private String mid;
    private String nick_name;
    private int gender;
    private String birthday;
    private String t_email;
    private String avatar;
}
