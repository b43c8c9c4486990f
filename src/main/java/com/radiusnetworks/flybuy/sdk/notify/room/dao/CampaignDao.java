package com.radiusnetworks.flybuy.sdk.notify.room.dao;

public interface CampaignDao {}
