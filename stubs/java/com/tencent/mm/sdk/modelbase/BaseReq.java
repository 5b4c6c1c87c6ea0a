// Stand-in for the WeChat open SDK (payment can't be had here): base of a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
