package com.mivorio.dev260931.app324044;

public final class ConstantsHolder {
    private ConstantsHolder() {}

    // Package-level access to the private constructor.
    ConstantsHolder(byte unused) {
        // Runs the private constructor, so creation stays inside the package.
        this();
    }
}
