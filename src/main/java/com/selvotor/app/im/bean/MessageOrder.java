/*
 * Holds one package-visible int field named type and has no behavior.
 */
package com.selvotor.app.im.bean;

public class MessageOrder {

	
	 int  type; 
	
}
