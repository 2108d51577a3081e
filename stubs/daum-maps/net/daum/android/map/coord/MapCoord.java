// Stand-in for the Daum map SDK's internal MapCoord: used only as a type by the overlay code.
package net.daum.android.map.coord;

public class MapCoord {
}
