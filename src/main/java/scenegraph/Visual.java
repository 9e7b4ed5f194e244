package scenegraph;

/**
 * Pairs a geometry with front- and back-facing appearances; each setter bumps a version counter.
 */
public class Visual extends Node {
	public Geometry geometry;
	public Appearance frontFacingAppearance;
	public Appearance backFacingAppearance;
	
	int version = 0;
	
	
	/**
	 * The counter only grows, so a reader holding an older value can tell something changed.
	 */
	void request_update() {
		version++;
	}
	
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
		request_update();
	}
	
	public void setFrontFacingAppearance(Appearance appearance) {
		this.frontFacingAppearance = appearance;
		request_update();
	}
	
	public void setBackFacingAppearance(Appearance appearance) {
		this.backFacingAppearance = appearance;
		request_update();
	}
	

	int display_list_id = -1;
}
