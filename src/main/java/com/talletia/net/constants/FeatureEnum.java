package com.talletia.net.constants;

/**
 * Paid features a user may have.
 */
public enum FeatureEnum {
    MAP_VR
}
