// Stand-in for the LianLian payment SDK's result signature check (the SDK and its keys can't be
// had here). Without the key no signature can be verified, so checkSign never answers 2
// ("verified"): a result it is given is never taken as paid.
package com.zenbevio.pay.utils;

import org.json.JSONObject;

public class ResultChecker {
    private static final int RET_CHECK_SIGN_INVALID_PARAM = 0;
    private static final int RET_CHECK_SIGN_FAILED = 1;
    private static final int RET_CHECK_SIGN_OK = 2;

    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    public int checkSign() {
        JSONObject json = BaseHelper.string2JSON(content);
        if (json.optString("sign").isEmpty()) {
            return RET_CHECK_SIGN_INVALID_PARAM;
        }
        return RET_CHECK_SIGN_FAILED;
    }
}
