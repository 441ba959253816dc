/*
 * Presenter that receives a CardLinkView and links a card of a given type.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.ValueConsumer

interface CardLinkPresenter: ValueConsumer<CardLinkView>
{
    fun linkCard(type: String)
}
