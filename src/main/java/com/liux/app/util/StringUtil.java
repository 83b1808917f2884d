package com.liux.app.util;

/** Alias of com.liux.app.common.StringUtils. */
public class StringUtil extends com.liux.app.common.StringUtils {}
