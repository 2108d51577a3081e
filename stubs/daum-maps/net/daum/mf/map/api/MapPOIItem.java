// Stand-in for the Daum map SDK's MapPOIItem: a marker's name, point, custom image, anchor offset and tag.
package net.daum.mf.map.api;

public class MapPOIItem {
	/**
	 * Only CustomImage exists in this stub; the map SDK's MarkerType also offers pin markers such
	 * as BluePin, RedPin and YellowPin.
	 */
	public enum MarkerType { CustomImage }

	public enum ShowAnimationType { NoAnimation }

	// The anchor pixel, measured from the image's top-left corner.
	public static class ImageOffset {
		public int offsetX;
		public int offsetY;

		public ImageOffset(int offsetX, int offsetY) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}

	private String itemName;
	private MapPoint mapPoint;
	private MarkerType markerType;
	private ShowAnimationType showAnimationType;
	private int customImageResourceId;
	private ImageOffset customImageAnchorPointOffset = new ImageOffset(0, 0);
	private boolean showCalloutBalloonOnTouch;
	private int tag;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public MapPoint getMapPoint() {
		return mapPoint;
	}

	public void setMapPoint(MapPoint mapPoint) {
		this.mapPoint = mapPoint;
	}

	public void setMarkerType(MarkerType markerType) {
		this.markerType = markerType;
	}

	public void setShowAnimationType(ShowAnimationType showAnimationType) {
		this.showAnimationType = showAnimationType;
	}

	public int getCustomImageResourceId() {
		return customImageResourceId;
	}

	public void setCustomImageResourceId(int customImageResourceId) {
		this.customImageResourceId = customImageResourceId;
	}

	public ImageOffset getCustomImageAnchorPointOffset() {
		return customImageAnchorPointOffset;
	}

	public void setCustomImageAnchorPointOffset(ImageOffset offset) {
		this.customImageAnchorPointOffset = offset;
	}

	public boolean isShowCalloutBalloonOnTouch() {
		return showCalloutBalloonOnTouch;
	}

	public void setShowCalloutBalloonOnTouch(boolean show) {
		this.showCalloutBalloonOnTouch = show;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
