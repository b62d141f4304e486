/*
 * Runnable that checks whether the suite is bound and, if it is not, delivers an error result with
 * a decoded message; a bound suite gets no action.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

public class SuiteCheckTask implements Runnable {
		public final AppIronSuite suite;

		public SuiteCheckTask(AppIronSuite aSuite) {
			super();
			suite = aSuite;
		}

		@Override
		public void run() {
			if (!AppIronSuite.isBound(suite)) {
				String message = ModuleInfo.decryptString("");
				AppIronSuite.deliverErrorResult(suite, message);
			}
		}
	}
