package api.selection;

import app.network.request.GetConfigRequest;
import app.network.request.PauseRequest;
import app.network.request.PlayRequest;
import app.network.request.RequestPlayRequest;
import app.catalog.xml.GetConfigResult;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;

import l.b.p_2;

import r.r.a_2;
import r.r.m_2;

/**
 * Each method takes a single request object and uses a bare path, with no u1 prefix.
 */
public interface PlaybackService {

    @m_2("Play")
    p_2<PlayResult> play(@a_2 PlayRequest request);

    @m_2("RequestPlay")
    p_2<RequestPlayResult> requestPlay(@a_2 RequestPlayRequest request);

    @m_2("Pause")
    p_2<Object> pause(@a_2 PauseRequest request);

    @m_2("GetConfig")
    p_2<GetConfigResult> getConfig(@a_2 GetConfigRequest request);
}
