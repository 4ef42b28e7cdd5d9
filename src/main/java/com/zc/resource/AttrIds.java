/*
 * Holder class for attribute resource ids; it declares no constants.
 */
package com.zc.resource;

public final class AttrIds {
}
