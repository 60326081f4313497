/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.tormemex.doubleJackpotSlots;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.tormemex.doubleJackpotSlots.permission.C2D_MESSAGE";
	}
}
