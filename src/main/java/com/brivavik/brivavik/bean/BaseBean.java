/*
 * Gives every subclass a reflective toString that prints its fields as Type : "name" = value,
 * separated by commas, inside " Class<Name>: {...}". It uses getDeclaredFields on the runtime
 * class, so only fields declared by that subclass appear and inherited ones do not.
 */
package com.brivavik.brivavik.bean;

import java.lang.reflect.Field;

public class BaseBean {

	@Override
	public String toString() {
		Class clazz = getClass();
		Field[] fields = getClass().getDeclaredFields();
		StringBuffer stringBuffer = new StringBuffer();
		String path = clazz.getName();
		String className = path.substring(path.lastIndexOf(".") + 1);
		stringBuffer.append(" Class<" + className + ">: {");
		int fieldCount = fields.length;
		for (int i = 0; i < fieldCount; i++) {
			// Lets private subclass fields such as remark be read; if reading still fails, the
			// exception is only logged and the field prints with nothing after "=".
			fields[i].setAccessible(true);
			StringBuffer singleFieldBuffer = new StringBuffer();
			path = fields[i].getType().getName();
			className = path.substring(path.lastIndexOf(".") + 1);
			String fieldName = fields[i].getName();
			singleFieldBuffer.append(className + " : ");
			singleFieldBuffer.append("\"" + fieldName + "\" = ");

			try {
				singleFieldBuffer.append(fields[i].get(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (i != (fieldCount - 1)) {
				singleFieldBuffer.append(",");
			}
			stringBuffer.append(singleFieldBuffer.toString());
		}
		stringBuffer.append("}");
		return stringBuffer.toString();
	}
}
