package com.talletia.chiworpan.event;

/**
 * Whether there is a street panorama at the located point (success), and its id (result).
 */
public class PanoramaEvent extends BaseEvent {
}
