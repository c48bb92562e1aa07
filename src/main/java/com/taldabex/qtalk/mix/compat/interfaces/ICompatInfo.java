package com.taldabex.qtalk.mix.compat.interfaces;

/**
 * Marker interface that lets callbacks take either TaldeZaInfo or QtalkInfo; listeners cast to
 * the concrete type.
 */
public interface ICompatInfo {
}
