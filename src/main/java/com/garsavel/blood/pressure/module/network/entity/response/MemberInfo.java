package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

/**
 * The answer to member/update; the app only looks at whether the call succeeded, so no field of
 * the saved member is read from it.
 */
public class MemberInfo extends Response {
}
