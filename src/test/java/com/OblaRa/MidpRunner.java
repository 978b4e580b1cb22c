/*
 * Keeps every default Robolectric class-loader setting by copying the superclass's config through
 * its Builder into a new configuration whose only change is shouldAcquire.
 */
package com.OblaRa;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves every javax.* class to the system class loader, outside its sandbox, where
 * Android's classes are not its own. The MIDP bridge lives in javax.microedition and builds on
 * Android's classes, so this runner has the sandbox load it.
 */
public class MidpRunner extends RobolectricTestRunner {
	
	public MidpRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}
	
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// Every Builder field is passed back unchanged, in the constructor's order.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// The trailing dot limits the rule to javax.microedition and its subpackages;
				// every other name keeps the default answer.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
