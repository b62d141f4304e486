package com.alnedex.navisdk;

public final class R {
    private R() {}
}
