/*
 * Sends document REST requests through the RestService base class. Each request method wraps its
 * call in a local three-argument function. When RestService invokes it with RestCallParams, the
 * function creates a DocumentService from ServiceFactory using the params' url, organization and
 * access token. It then hands the call and the success and failure callbacks to RestCalls.execute.
 * A mapper passed alongside turns the raw response into a RequestResult before the caller's
 * onSuccess or onFailure runs.
 */
package app.document.rest;

import android.app.Application;

import java.io.File;

import api.DocumentService;
import app.auth2.AuthorizationHelper;
import app.client.RestCalls;
import app.client.ServiceFactory;
import app.network.RestFailure;
import authrest.AccessTokenSource;
import authrest.RestService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

import u5.f0_2;

public final class DocumentRepository extends RestService {
	/**
	 * Passed to every ServiceFactory built here, and read by the Fetch functions in this package
	 * for the same purpose.
	 */
	public final Application application;

	public enum DocumentState {

		/**
		 * Each label is passed as the state argument of acknowledgeSignature, so changing a label
		 * changes what the request sends.
		 */
		DOWNLOADED("downloaded"), CANCELLED("cancelled"), DISCARDED("discarded");

		public final String label;

		DocumentState(String label) {
			this.label = label;
		}
	}

	public DocumentRepository(
			Application application,
			AuthorizationHelper authorizationHelper,
			AccessTokenSource restConfig) {
		super(authorizationHelper, restConfig);
		this.application = application;
	}

	/**
	 * Reports a new state for the document with the given id; the response goes through
	 * StateResultMapper before reaching onSuccess or onFailure.
	 */
	public void updateDocumentState(
			String id,
			DocumentState state,
			Function1<? super Unit, Unit> onSuccess,
			Function1<? super RestFailure, Unit> onFailure
	) {
		Intrinsics.checkNotNullParameter(id, "id");
		final class StateUpdateCall extends Lambda<Unit> implements Function3<RestCallParams, Function1<? super Unit, Unit>, Function1<? super Throwable, Unit>, Unit> {

			StateUpdateCall() {
				super(3);
			}

			@Override
			public Unit invoke(RestCallParams params, Function1<? super Unit, Unit> onRestSuccess, Function1<? super Throwable, Unit> onRestFailure) {
				Intrinsics.checkNotNullParameter(params, "params");
				Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
				Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");
				// A fresh service is built on every invocation, so each attempt uses the params
				// supplied for it rather than values captured earlier.
				DocumentService service = (DocumentService) new ServiceFactory(application,
						params.url,
						params.organization,
						params.accessToken,
						1)
						.service;
				RestCalls.execute(onRestSuccess, onRestFailure, service.acknowledgeSignature(id, state.label));
				return Unit.INSTANCE;
			}
		}
		RestService.genericRequest$default(
				this,
				new StateUpdateCall(),
				StateResultMapper.INSTANCE,
				onSuccess,
				onFailure,
				null,
				16,
				null);
	}

	/**
	 * Downloads a document or attachment body within the given coroutine scope.
	 * DownloadToFileFunction acts as the mapper: it streams the body into outDocument and turns an
	 * IOException into a failed RequestResult.
	 */
	public void downloadDocument(
		kotlinx.coroutines.CoroutineScope scope,
		String documentId,
		DocumentType documentType,
		File outDocument,
		Function1<? super Unit, Unit> onSuccess,
		Function1<? super RestFailure, Unit> onFailure
	)
	{

		Intrinsics.checkNotNullParameter(scope, "scope");
		Intrinsics.checkNotNullParameter(documentId, "documentId");
		Intrinsics.checkNotNullParameter(documentType, "documentType");
		Intrinsics.checkNotNullParameter(outDocument, "outDocument");
		final class DownloadCall extends Lambda<Unit> implements Function3<RestCallParams, Function1<? super Unit, Unit>, Function1<? super Throwable, Unit>, Unit>
		{

			DownloadCall()
			{
				super(3);
			}

			@Override
			public Unit invoke(RestCallParams params, Function1<? super Unit, Unit> onRestSuccess, Function1<? super Throwable, Unit> onRestFailure)
			{
				Intrinsics.checkNotNullParameter(params, "params");
				Intrinsics.checkNotNullParameter(onRestSuccess, "onRestSuccess");
				Intrinsics.checkNotNullParameter(onRestFailure, "onRestFailure");
				DocumentService service = (DocumentService) new ServiceFactory(
					application,
					params.url,
					params.organization,
					params.accessToken,
					1)
					.service;
				// Both branches pass the same documentId; only the endpoint differs, and the
				// mapper handles either body the same way.
				switch (documentType) {
					case DOCUMENT: {
						RestCalls.execute(onRestSuccess, onRestFailure, service.downloadDocument(documentId));
						break;
					}
					case ATTACHMENT: {
						RestCalls.execute(onRestSuccess, onRestFailure, service.downloadAttachment(documentId));
						break;
					}
				}
				return Unit.INSTANCE;
			}
		}
		genericRequest(
			new DownloadCall(),
			new DownloadToFileFunction(outDocument),
			onSuccess,
			onFailure,
			scope
		);
	}
}
