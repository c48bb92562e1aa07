package com.welvetec.library.http.crypt;

/**
 *
 * 请求数据加密解密接口
 *
 */
public interface ICryptProvider {
    /**
     * 加密方法
     * @param toEncrypt 原文
     * @return 加密后的密文
     */
    String encrypt(String toEncrypt);

    /**
     * 解密方法
     * @param toDecrypt 密文
     * @return 解密后的原文
     */
    String decrypt(String toDecrypt);
}
