package com.reactlibrary.components;

/**
 * Empty subclass so the provider can name a class in this package.
 */
public class RNExpandedCastControlsActivity extends d.r.a.f.d.s.m.k.a {
}
