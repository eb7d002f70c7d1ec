/*
 * Carrier kinds an SDK adapter can record; MOBILE is the only one.
 */
package com.lannoria.platform.config;

public enum CarrierType {
    MOBILE
}
