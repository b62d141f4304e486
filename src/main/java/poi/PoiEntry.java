package poi;

/**
 * One entry of a POI group held by POIInfoDataSet. Its callers use no member of it.
 */
public class PoiEntry {
}
