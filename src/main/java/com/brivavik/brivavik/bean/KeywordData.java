/*
 * Wraps one keyword name; the no-argument constructor leaves name null.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

public class KeywordData extends BaseBean implements Serializable {
    private static final long serialVersionUID = -1573000526064404683L;

    public String name;

    public KeywordData() {
    }

    public KeywordData(String name) {
        this.name = name;
    }
}
