package com.allefen.soft.justplay.util.list;

// Marker interface without members
public interface ItemMarker
{
}
