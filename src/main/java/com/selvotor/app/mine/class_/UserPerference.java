/*
 * Preference fields for the user; loginInti copies the stored user into the shared User session
 * when one is present.
 */
package com.selvotor.app.mine.class_;

import com.selvotor.app.mine.bean.User;

import net.duohuo.dhroid.util.Perference;

public class UserPerference extends Perference {
	
	public String userName = "";
	
	public String key = "";
	
	public String Token = "";
	
	public String area_update_time = "";
	
	public boolean isNewsUser = true;
	
	public User user=null;
	
	public void loginInti(){
		
		if(user!=null){
			User.getUser().initUser(user,user.isRegisterUser());
			
		}
		
	}
	

}
