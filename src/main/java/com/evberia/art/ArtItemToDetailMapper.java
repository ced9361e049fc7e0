package com.evberia.art;

import a.c.b.d;

import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns a list of items into their details, keeping the order; each item must have a detail.
 */
final class ArtItemToDetailMapper<T, R> implements rx.b.f<T, R> {
    public static final ArtItemToDetailMapper INSTANCE = new ArtItemToDetailMapper();

    ArtItemToDetailMapper() {
    }

    public final ArrayList<ArtDetailInfo> toArtDetails(List<? extends ArtItemInfo> list) {
        d.b(list, "dataList");
        Collection arrayList = new ArrayList();
        for (Object next : list) {
            ArtDetailInfo detail = ((ArtItemInfo) next).getDetail();
            // A null detail fails the whole mapping rather than leaving a hole in the list.
            if (detail == null) {
                d.a();
            }
            arrayList.add(detail);
        }
        return (ArrayList) arrayList;
    }

    @Override
    public Object call(Object o) {
        return toArtDetails((List) o);
    }
}
