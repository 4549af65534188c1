/*
 * Each test gets a fresh server on a free loopback port and a plaintext channel to it, and both
 * are shut down afterwards, so no registration or certificate carries over between tests. Helper
 * methods do the common setup. enrol registers a user and creates its pair with fixed key bytes,
 * and revokePair revokes that pair. certifies reads a certificate as text and checks its subject
 * line and Base64 key line. Most tests call one service through one stub style; the last test
 * checks refused calls through all three.
 */
package protos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.CaStandIn;

/**
 * Each service called through its stubs, over a loopback channel, against the stand-in server;
 * each answer is checked against what its request should get.
 */
class ServicesTest {

  /**
   * These are fixed byte strings, not real keys. certifies looks for their Base64 form, so a test
   * can tell which key a certificate carries.
   */
  private static final ByteString SIGN_KEY = ByteString.copyFromUtf8("signing key");
  private static final ByteString ENC_KEY = ByteString.copyFromUtf8("encryption key");
  private static final Ca.CAStatus.StatusCode OK = Ca.CAStatus.StatusCode.OK;
  private static final Ca.Empty EMPTY = Ca.Empty.getDefaultInstance();

  private io.grpc.Server server;
  private io.grpc.ManagedChannel channel;

  @BeforeEach
  void start() throws Exception {
    // Port 0 lets the system pick a free port, and getPort reads back the one that was bound.
    server = CaStandIn.start(0);
    channel = io.grpc.ManagedChannelBuilder.forAddress("localhost", server.getPort())
        .usePlaintext().build();
  }

  @AfterEach
  void stop() {
    // shutdownNow on both does not wait for calls in flight, which keeps teardown quick when a
    // test fails mid-call.
    channel.shutdownNow();
    server.shutdownNow();
  }

  /** Makes an async call and waits for its reply, or throws the error it ended with. */
  private static <T> T await(Consumer<io.grpc.stub.StreamObserver<T>> call) throws Exception {
    // The future is completed by the first onNext or by onError; onCompleted adds nothing for a
    // single-reply call.
    CompletableFuture<T> reply = new CompletableFuture<>();
    call.accept(new io.grpc.stub.StreamObserver<T>() {
      @Override
      public void onNext(T value) {
        reply.complete(value);
      }

      @Override
      public void onError(Throwable t) {
        reply.completeExceptionally(t);
      }

      @Override
      public void onCompleted() {
      }
    });
    // The 10-second timeout turns a call that never answers into a TimeoutException instead of a
    // hung test. An onError shows up as ExecutionException whose cause is the
    // StatusRuntimeException, which the refusal checks unwrap.
    return reply.get(10, TimeUnit.SECONDS);
  }

  private static Ca.Cert cert(ByteString bytes) {
    return Ca.Cert.newBuilder().setCert(bytes).build();
  }

  /**
   * The subject is matched together with its trailing newline, so "subject: alice\n" does not
   * match a subject such as alice2. The key line is matched as a plain substring.
   */
  private static boolean certifies(Ca.Cert cert, String subject, ByteString key) {
    String text = cert.getCert().toStringUtf8();
    return text.contains("subject: " + subject + "\n")
        && text.contains("key: " + Base64.getEncoder().encodeToString(key.toByteArray()));
  }

  /**
   * The token is passed in, so a caller can reuse one from its own registerUser call.
   */
  private Ca.ECertCreateResp createPair(String id, Ca.Token token) {
    return ECAPGrpc.newBlockingStub(channel).createCertificatePair(Ca.ECertCreateReq.newBuilder()
        .setId(id).setTok(token).setSign(SIGN_KEY).setEnc(ENC_KEY).build());
  }

  /**
   * Registers the user with role=auditor, which acapFetchesAndGrantsAttributes later expects to
   * find granted, then spends the token on one pair.
   */
  private Ca.CertPair enrol(String id) {
    Ca.Token token = ECAAGrpc.newBlockingStub(channel).registerUser(Ca.RegisterUserReq.newBuilder()
        .setId(id).putAttributes("role", "auditor").build());
    return createPair(id, token).getCerts();
  }

  /**
   * Revokes through the signing certificate alone. Later tests expect the whole enrolment to count
   * as revoked after this, as the TCAP refusal and the failed ACAP fetch show.
   */
  private void revokePair(Ca.CertPair pair) {
    assertEquals(OK, ECAPGrpc.newBlockingStub(channel).revokeCertificatePair(
        Ca.ECertRevokeReq.newBuilder().setCert(cert(pair.getSign())).build()).getStatus());
  }

  @Test
  void ecaaRegistersListsRevokesAndPublishes() throws Exception {
    ECAAGrpc.ECAAFutureStub ecaa = ECAAGrpc.newFutureStub(channel);
    Ca.Token token = ecaa.registerUser(Ca.RegisterUserReq.newBuilder().setId("alice").build()).get();
    assertFalse(token.getTok().isEmpty());
    // The server is new for each test, so alice is the only id expected.
    assertEquals(Arrays.asList("alice"),
        ecaa.readUserSet(Ca.ReadUserSetReq.getDefaultInstance()).get().getIdsList());
    Ca.ECertRevokeReq revoke = Ca.ECertRevokeReq.newBuilder()
        .setCert(cert(createPair("alice", token).getCerts().getSign())).build();
    assertEquals(OK, ecaa.revokeCertificate(revoke).get().getStatus());
    // A second revoke of the same certificate is expected to report FAILURE inside a normal reply,
    // not as a gRPC error.
    assertEquals(Ca.CAStatus.StatusCode.FAILURE, ecaa.revokeCertificate(revoke).get().getStatus());
    // PublishCRL returns only a status; the list itself does not come back in the reply.
    assertEquals(OK, ecaa.publishCRL(Ca.ECertCRLReq.getDefaultInstance()).get().getStatus());
  }

  @Test
  void ecapEnrolsReadsAndRevokes() throws Exception {
    ECAPGrpc.ECAPBlockingStub ecap = ECAPGrpc.newBlockingStub(channel);
    assertTrue(ecap.readCACertificate(EMPTY).getCert().toStringUtf8().contains("subject: ECA\n"));
    Ca.CertPair pair = enrol("alice");
    assertTrue(certifies(cert(pair.getSign()), "alice", SIGN_KEY));
    assertTrue(certifies(cert(pair.getEnc()), "alice", ENC_KEY));
    // Protobuf equals compares field values, so the pair read back must match the one returned at
    // creation byte for byte.
    assertEquals(pair, ecap.readCertificatePair(Ca.ECertReadReq.newBuilder().setId("alice").build()));
    // The hash is taken over the encryption certificate, so the lookup is expected to find either
    // certificate of the pair, not only the signing one.
    ByteString hash = ByteString.copyFrom(
        MessageDigest.getInstance("SHA-256").digest(pair.getEnc().toByteArray()));
    assertEquals(pair.getEnc(),
        ecap.readCertificateByHash(Ca.Hash.newBuilder().setHash(hash).build()).getCert());
    revokePair(pair);
  }

  @Test
  void tcapCreatesAndRevokesTransactionCertificates() throws Exception {
    TCAPGrpc.TCAPStub tcap = TCAPGrpc.newStub(channel);
    Ca.Cert caCert = await(observer -> tcap.readCACertificate(EMPTY, observer));
    assertTrue(caCert.getCert().toStringUtf8().contains("subject: TCA\n"));
    Ca.CertPair pair = enrol("alice");
    Ca.TCertCreateSetReq create = Ca.TCertCreateSetReq.newBuilder().setId("alice").setNum(3).build();
    Ca.TCertCreateSetResp set = await(observer -> tcap.createCertificateSet(create, observer));
    // Three certificates were asked for. The last one must carry the enrolment signing key, which
    // shows that transaction certificates reuse it.
    assertEquals(3, set.getCertsCount());
    assertTrue(certifies(set.getCerts(2), "alice", SIGN_KEY));
    Ca.CAStatus revoked = await(observer -> tcap.revokeCertificate(
        Ca.TCertRevokeReq.newBuilder().setCert(set.getCerts(0)).build(), observer));
    assertEquals(OK, revoked.getStatus());
    // After the first of the three is revoked, revoking the set is still expected to report OK,
    // with two certificates left in force.
    Ca.CAStatus setRevoked = await(observer -> tcap.revokeCertificateSet(
        Ca.TCertRevokeSetReq.newBuilder().setId("alice").build(), observer));
    assertEquals(OK, setRevoked.getStatus());

    revokePair(pair);
    // The explicit type argument fixes T, which the lambda alone does not give. The refusal
    // arrives as an ExecutionException whose cause holds FAILED_PRECONDITION, because the
    // enrolment was revoked just before.
    ExecutionException refused = assertThrows(ExecutionException.class,
        () -> ServicesTest.<Ca.TCertCreateSetResp>await(
            observer -> tcap.createCertificateSet(create, observer)));
    assertEquals(io.grpc.Status.Code.FAILED_PRECONDITION,
        assertInstanceOf(io.grpc.StatusRuntimeException.class, refused.getCause()).getStatus().getCode());
  }

  @Test
  void tcaaRevokesAndPublishes() {
    // Enrolment has to come first; without a pair, createCertificateSet is refused, as the last
    // test shows.
    enrol("alice");
    Ca.TCertCreateSetResp set = TCAPGrpc.newBlockingStub(channel).createCertificateSet(
        Ca.TCertCreateSetReq.newBuilder().setId("alice").setNum(2).build());
    TCAAGrpc.TCAABlockingStub tcaa = TCAAGrpc.newBlockingStub(channel);
    assertEquals(OK, tcaa.revokeCertificate(
        Ca.TCertRevokeReq.newBuilder().setCert(set.getCerts(0)).build()).getStatus());
    assertEquals(OK, tcaa.revokeCertificateSet(
        Ca.TCertRevokeSetReq.newBuilder().setId("alice").build()).getStatus());
    assertEquals(OK, tcaa.publishCRL(Ca.TCertCRLReq.getDefaultInstance()).getStatus());
  }

  @Test
  void tlscapCreatesReadsAndRevokes() throws Exception {
    TLSCAPGrpc.TLSCAPFutureStub tlscap = TLSCAPGrpc.newFutureStub(channel);
    assertTrue(tlscap.readCACertificate(EMPTY).get().getCert().toStringUtf8()
        .contains("subject: TLSCA\n"));
    // node1 was never registered; TLS certificates are expected to be issued without any
    // enrolment.
    Ca.Cert created = tlscap.createCertificate(
        Ca.TLSCertCreateReq.newBuilder().setId("node1").setPub(SIGN_KEY).build()).get().getCert();
    assertTrue(certifies(created, "node1", SIGN_KEY));
    assertEquals(created,
        tlscap.readCertificate(Ca.TLSCertReadReq.newBuilder().setId("node1").build()).get());
    assertEquals(OK, tlscap.revokeCertificate(
        Ca.TLSCertRevokeReq.newBuilder().setCert(created).build()).get().getStatus());
  }

  @Test
  void tlscaaRevokes() {
    Ca.Cert created = TLSCAPGrpc.newBlockingStub(channel).createCertificate(
        Ca.TLSCertCreateReq.newBuilder().setId("node1").setPub(SIGN_KEY).build()).getCert();
    TLSCAAGrpc.TLSCAABlockingStub tlscaa = TLSCAAGrpc.newBlockingStub(channel);
    Ca.TLSCertRevokeReq revoke = Ca.TLSCertRevokeReq.newBuilder().setCert(created).build();
    assertEquals(OK, tlscaa.revokeCertificate(revoke).getStatus());
    // As with ECAA, a repeat revoke gives FAILURE in the reply.
    assertEquals(Ca.CAStatus.StatusCode.FAILURE, tlscaa.revokeCertificate(revoke).getStatus());
  }

  @Test
  void acapFetchesAndGrantsAttributes() {
    ACAPGrpc.ACAPBlockingStub acap = ACAPGrpc.newBlockingStub(channel);
    assertTrue(acap.readCACertificate(EMPTY).getCert().toStringUtf8().contains("subject: ACA\n"));
    Ca.CertPair pair = enrol("alice");
    Ca.ACAFetchAttrReq fetch = Ca.ACAFetchAttrReq.newBuilder().setEcert(cert(pair.getSign())).build();
    // The fetch has to succeed before requestAttributes, which grants only what a fetch has
    // loaded.
    assertEquals(Ca.ACAFetchAttrResp.StatusCode.SUCCESS, acap.fetchAttributes(fetch).getStatus());
    Ca.ACAAttrResp granted = acap.requestAttributes(Ca.ACAAttrReq.newBuilder()
        .setId("alice").addAttributes("role").addAttributes("clearance").build());
    // role was registered at enrolment but clearance was not, so the result is SOME_FOUND, and the
    // issued certificate lists role=auditor.
    assertEquals(Ca.ACAAttrResp.StatusCode.SOME_FOUND, granted.getStatus());
    assertTrue(granted.getCert().getCert().toStringUtf8().contains("attribute: role=auditor"));

    revokePair(pair);
    // The same fetch request, once the pair is revoked, is expected to fail.
    assertEquals(Ca.ACAFetchAttrResp.StatusCode.FAILURE, acap.fetchAttributes(fetch).getStatus());
  }

  @Test
  void refusedCallsReachEveryStubStyleWithTheirStatusCode() {
    // The blocking stub throws StatusRuntimeException directly; the empty request has an empty id,
    // which is expected to give INVALID_ARGUMENT.
    io.grpc.StatusRuntimeException blocking = assertThrows(io.grpc.StatusRuntimeException.class,
        () -> ECAAGrpc.newBlockingStub(channel).registerUser(Ca.RegisterUserReq.getDefaultInstance()));
    assertEquals(io.grpc.Status.Code.INVALID_ARGUMENT, blocking.getStatus().getCode());

    // On the async stub the error comes through onError, so it shows up wrapped in
    // ExecutionException by await.
    ExecutionException async = assertThrows(ExecutionException.class,
        () -> ServicesTest.<Ca.CertPair>await(observer -> ECAPGrpc.newStub(channel)
            .readCertificatePair(Ca.ECertReadReq.newBuilder().setId("nobody").build(), observer)));
    assertEquals(io.grpc.Status.Code.NOT_FOUND,
        assertInstanceOf(io.grpc.StatusRuntimeException.class, async.getCause()).getStatus().getCode());

    // The future stub's get() wraps the status error in ExecutionException as well; nobody was
    // never enrolled, so FAILED_PRECONDITION is expected.
    ExecutionException future = assertThrows(ExecutionException.class,
        () -> TCAPGrpc.newFutureStub(channel).createCertificateSet(
            Ca.TCertCreateSetReq.newBuilder().setId("nobody").setNum(1).build()).get());
    assertEquals(io.grpc.Status.Code.FAILED_PRECONDITION,
        assertInstanceOf(io.grpc.StatusRuntimeException.class, future.getCause()).getStatus().getCode());
  }
}
