/*
 * Serializable result type that adds no fields beyond BaseResultBean's.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

public class LogisticsContinueCancelPurchaseResultBean extends BaseResultBean implements Serializable
{
	private static final long	serialVersionUID					= 1;

}
