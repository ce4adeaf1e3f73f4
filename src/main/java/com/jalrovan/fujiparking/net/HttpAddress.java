package com.jalrovan.fujiparking.net;

/**
 * 接口地址（各请求的地址由调用处传入）
 */
public interface HttpAddress {
}
