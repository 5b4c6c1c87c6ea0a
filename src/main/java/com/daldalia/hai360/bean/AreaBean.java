/*
 * Serializable node in a tree of named areas, each with an id and a list of child areas that
 * starts out empty.
 */
package com.daldalia.hai360.bean;

import com.brivavik.brivavik.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = -5979057361854744572L;

    public String name;
    public int areaId;
    public ArrayList<AreaBean> childAreas = new ArrayList<AreaBean>() ;

    @Override
    public String toString() {
        // Widgets that show items through toString display the area name.
        return name;
    }
}
