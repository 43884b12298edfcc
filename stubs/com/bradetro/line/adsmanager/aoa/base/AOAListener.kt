/*
 * Stand-in for the maker's ads module (see InterAdPair): marks an activity over which an app-open
 * ad may show. No app-open ad is ever loaded.
 */
package com.bradetro.line.adsmanager.aoa.base

interface AOAListener
