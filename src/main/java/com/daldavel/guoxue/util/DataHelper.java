/*
 * Supplies the APIs object that data-loading code makes its calls through.
 */
package com.daldavel.guoxue.util;

import com.daldavel.guoxue.api.APIs;

public interface DataHelper {
	APIs getAPIs();
}
