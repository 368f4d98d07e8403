/*
 * Returns whatever APIClient.getInstance() gives as the APIs implementation for DataHelper
 * callers.
 */
package com.daldavel.guoxue.util;

import com.daldavel.guoxue.api.APIClient;
import com.daldavel.guoxue.api.APIs;

public class DataHelperImpl implements DataHelper {

	@Override
	public APIs getAPIs() {
		return APIClient.getInstance();
	}

}
