package com.evberia.ac;

/**
 * A list pulled down (AssembleListView's): loads it again from its first page (SpecialArtActivity,
 * LotRecommendActivity).
 */
final class RefreshListener implements com.evberia.view.prlayout.OnRefreshListener {
	private final SpecialArtActivity specialArt;
	private final LotRecommendActivity lotRecommend;

	RefreshListener(SpecialArtActivity activity) {
		this.specialArt = activity;
		this.lotRecommend = null;
	}

	RefreshListener(LotRecommendActivity activity) {
		this.specialArt = null;
		this.lotRecommend = activity;
	}

	@Override
	public void onRefresh() {
		// Exactly one of the two fields is set, by the constructor used; true asks each screen to
		// reload from its first page.
		if (lotRecommend != null) {
			lotRecommend.loadData(true);
			return;
		}
		specialArt.loadList(true);
	}
}
