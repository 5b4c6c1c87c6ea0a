// Stand-in for the WeChat open SDK (payment can't be had here): WeChat's answer to a request.
// errCode 0 = done, -1 = error, -2 = cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
