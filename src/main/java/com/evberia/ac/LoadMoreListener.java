/*
 * One load-more listener serves three list screens: each constructor sets exactly one target and
 * leaves the other two null, and onLoadMore asks that target for the page after its current index.
 */
package com.evberia.ac;

import com.evberia.view.LoadListener;

/**
 * The end of a list reached: loads the next page (SpecialArtActivity, SearchCompanyActivity,
 * LotRecommendActivity).
 */
final class LoadMoreListener implements LoadListener {
	private final SpecialArtActivity specialArt;
	private final SearchCompanyActivity searchCompany;
	private final LotRecommendActivity lotRecommend;

	LoadMoreListener(SpecialArtActivity activity) {
		this.searchCompany = null;
		this.specialArt = activity;
		this.lotRecommend = null;
	}

	LoadMoreListener(SearchCompanyActivity activity) {
		this.specialArt = null;
		this.searchCompany = activity;
		this.lotRecommend = null;
	}

	LoadMoreListener(LotRecommendActivity activity) {
		this.specialArt = null;
		this.searchCompany = null;
		this.lotRecommend = activity;
	}

	@Override
	public void onLoadMore() {
		if (lotRecommend != null) {
			lotRecommend.loadMore(lotRecommend.pageIndex + 1);
			return;
		}
		if (searchCompany != null) {
			searchCompany.loadPage(searchCompany.page + 1);
			return;
		}
		// Reached only when neither other target is set, i.e. when built for SpecialArtActivity;
		// e.g. pageIndex 2 loads page 3.
		specialArt.loadPage(specialArt.pageIndex + 1);
	}
}
