package com.brivavik.brivavik.bean;

import java.io.Serializable;

/** One value of a goods spec (e.g. a colour) and its picture. */
public class GoodsParamValueBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -5393049331120476655L;

    public String value;
    public String colorImg;
}
