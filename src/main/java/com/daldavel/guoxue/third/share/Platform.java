/*
 * Base for share targets, keeping the Context that subclasses use when sharing.
 */
package com.daldavel.guoxue.third.share;

import android.content.Context;

public abstract class Platform {
	protected Context context;

	public Platform(Context context){
		this.context=context;
	}
	
	public abstract void share(ShareParams params); 
}
