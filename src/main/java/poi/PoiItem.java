package poi;

/**
 * One POI item held by POIInfoDataSet. Its callers use no member of it.
 */
public class PoiItem {
}
