/*
 * Declares a final class with no members, constructible only inside its package.
 */
package com.mivorio.dev260931.app324044;

public final class ConstantsHolder {
    ConstantsHolder() {}
}
