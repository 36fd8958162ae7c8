package cn.oblenix.common.core.module.network;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 服务器响应数据基类:需要预解析的数据
 */
public class Response extends BaseObservable implements Serializable {}
