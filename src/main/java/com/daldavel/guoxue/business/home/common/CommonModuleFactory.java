/*
 * Supplies module factory methods that all throw UnsupportedOperationException, so a subclass
 * overrides only the modules it provides and any other request fails at once.
 */
package com.daldavel.guoxue.business.home.common;

import com.daldavel.guoxue.util.Module;

/*
 * Base factory; subclasses override the modules they provide.
 */
public abstract class CommonModuleFactory {
    public Module createPrimaryModule() {
        throw new UnsupportedOperationException();
    }

    public Module createSecondaryModule() {
        throw new UnsupportedOperationException();
    }

    public Module createTertiaryModule() {
        throw new UnsupportedOperationException();
    }


}
