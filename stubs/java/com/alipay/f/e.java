// Stand-in for the Alipay payment result parser (shrunk names). It reads the raw text
// resultStatus={..};memo={..};result={..}: a() is the status ("9000" paid, "8000" pending, other
// failed) and c() the result text.
package com.alipay.f;

public class e {
    private final String resultStatus;
    private final String result;

    public e(String raw) {
        resultStatus = field(raw, "resultStatus");
        result = field(raw, "result");
    }

    private static String field(String raw, String name) {
        if (raw != null) {
            for (String part : raw.split(";")) {
                if (part.startsWith(name + "={") && part.endsWith("}")) {
                    return part.substring(name.length() + 2, part.length() - 1);
                }
            }
        }
        return "";
    }

    public String a() {
        return resultStatus;
    }

    public String c() {
        return result;
    }
}
