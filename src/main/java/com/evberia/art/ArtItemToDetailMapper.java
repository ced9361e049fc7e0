/*
 * Turns the cached list of art items into a list of their detail objects, as the Rx map step of
 * ArtDetailPresenter's cache path. It is used through the shared stateless INSTANCE.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ArtItemToDetailMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final ArtItemToDetailMapper INSTANCE = new ArtItemToDetailMapper();

    ArtItemToDetailMapper() {
    }

    public final ArrayList<ArtDetailInfo> toArtDetails(List<? extends ArtItemInfo> list) {
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        Collection arrayList = new ArrayList();
        // Order is kept, and an empty list gives an empty ArrayList; an item whose detail is null
        // throws, which fails the stream.
        for (Object next : list) {
            ArtDetailInfo detail = ((ArtItemInfo) next).getDetail();
            if (detail == null) {
                Intrinsics.throwNpe();
            }
            arrayList.add(detail);
        }
        return (ArrayList) arrayList;
    }

    @Override
    public Object call(Object o) {
        // The raw cast means the input must be a List of ArtItemInfo.
        return toArtDetails((List) o);
    }
}
