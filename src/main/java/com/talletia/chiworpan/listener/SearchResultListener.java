package com.talletia.chiworpan.listener;

/**
 * Hears about address searches; the results themselves arrive as ScenicEvent.SearchWorldAddressEvent.
 */
public interface SearchResultListener {
}
