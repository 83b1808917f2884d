package com.liux.app.json;

/** Placeholder for advert data. */
public class AdInfo {
}
