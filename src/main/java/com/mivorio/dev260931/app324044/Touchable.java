/*
 * Marker interface with no members, so it requires nothing of an implementing type.
 */
package com.mivorio.dev260931.app324044;

public interface Touchable {
}
