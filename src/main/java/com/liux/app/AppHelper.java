package com.liux.app;

/** Placeholder helper kept for the pages that hold one. */
public class AppHelper {
}
