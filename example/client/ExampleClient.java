/*
 * Connects to the server over an unencrypted gRPC channel and walks one user through the CA
 * services in a fixed order, printing each reply. The order carries data forward: registration
 * returns a token that createCertificatePair then spends. The signing certificate from that pair
 * is hashed for the lookup and later handed to the attribute fetch. The TLS certificate created
 * mid-way is revoked near the end. Every call blocks the main thread until its reply arrives, so
 * the calls run strictly one after another.
 */
package client;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.concurrent.CompletableFuture;
import protos.ACAPGrpc;
import protos.Ca;
import protos.ECAAGrpc;
import protos.ECAPGrpc;
import protos.TCAAGrpc;
import protos.TCAPGrpc;
import protos.TLSCAAGrpc;
import protos.TLSCAPGrpc;

/**
 * Runs the whole flow once against a certificate-authority server, through all seven services
 * and all three stub styles, and prints each reply. Arguments: a user id, and optionally the
 * server's address (localhost:50051 when none is given).
 */
public final class ExampleClient {

  private ExampleClient() {}

  public static void main(String[] args) throws Exception {
    // With no user id the program exits with status 2 before any channel is built.
    if (args.length < 1) {
      System.err.println("usage: ExampleClient USER_ID [HOST:PORT]");
      System.exit(2);
    }
    String id = args[0];
    // usePlaintext turns off TLS, so the target must accept unencrypted HTTP/2; the target string
    // goes through gRPC name resolution, so host:port works as given.
    io.grpc.ManagedChannel channel = io.grpc.ManagedChannelBuilder
        .forTarget(args.length > 1 ? args[1] : "localhost:50051").usePlaintext().build();
    // The finally block closes the channel even when a call fails. Blocking stubs throw
    // StatusRuntimeException, and the future get calls throw ExecutionException.
    try {
      ECAAGrpc.ECAABlockingStub ecaa = ECAAGrpc.newBlockingStub(channel);
      ECAPGrpc.ECAPBlockingStub ecap = ECAPGrpc.newBlockingStub(channel);
      TCAPGrpc.TCAPBlockingStub tcap = TCAPGrpc.newBlockingStub(channel);
      TLSCAPGrpc.TLSCAPBlockingStub tlscap = TLSCAPGrpc.newBlockingStub(channel);
      ACAPGrpc.ACAPBlockingStub acap = ACAPGrpc.newBlockingStub(channel);

      // The registered attributes are role and department; RequestAttributes below asks for role
      // and clearance, so at most one of its two names was registered here.
      Ca.Token token = ecaa.registerUser(Ca.RegisterUserReq.newBuilder().setId(id)
          .putAttributes("role", "auditor").putAttributes("department", "finance").build());
      print("ECAA RegisterUser", token);
      // The future stub returns a future at once; get() blocks until the reply arrives and wraps a
      // failed call in ExecutionException.
      print("ECAA ReadUserSet (future stub)",
          ECAAGrpc.newFutureStub(channel).readUserSet(Ca.ReadUserSetReq.getDefaultInstance()).get());

      // The CompletableFuture carries the async callback's result back to the main thread. onNext
      // completes it with the reply, and onError completes it exceptionally, so get() below throws
      // instead of waiting forever. onCompleted has nothing to do for a call that sends one reply.
      CompletableFuture<Ca.Cert> ecaCert = new CompletableFuture<>();
      ECAPGrpc.newStub(channel).readCACertificate(Ca.Empty.getDefaultInstance(),
          new io.grpc.stub.StreamObserver<Ca.Cert>() {
            @Override
            public void onNext(Ca.Cert value) {
              ecaCert.complete(value);
            }

            @Override
            public void onError(Throwable t) {
              ecaCert.completeExceptionally(t);
            }

            @Override
            public void onCompleted() {
            }
          });
      print("ECAP ReadCACertificate (async stub)", ecaCert.get());

      // One EC generator makes three separate key pairs: signing and encryption here, and the TLS
      // key below. Only the encoded public keys (X.509 SubjectPublicKeyInfo) are sent, and the
      // private keys are dropped.
      KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
      Ca.ECertCreateResp enrolled = ecap.createCertificatePair(Ca.ECertCreateReq.newBuilder()
          .setId(id).setTok(token)
          .setSign(ByteString.copyFrom(keys.generateKeyPair().getPublic().getEncoded()))
          .setEnc(ByteString.copyFrom(keys.generateKeyPair().getPublic().getEncoded()))
          .build());
      print("ECAP CreateCertificatePair", enrolled);
      print("ECAP ReadCertificatePair",
          ecap.readCertificatePair(Ca.ECertReadReq.newBuilder().setId(id).build()));
      // The same signing-certificate bytes feed both the hash lookup and the ACAP attribute fetch.
      ByteString signCert = enrolled.getCerts().getSign();
      // The hash is SHA-256 over the certificate bytes exactly as returned, so any change to those
      // bytes would give a different hash.
      print("ECAP ReadCertificateByHash", ecap.readCertificateByHash(Ca.Hash.newBuilder()
          .setHash(ByteString.copyFrom(
              MessageDigest.getInstance("SHA-256").digest(signCert.toByteArray())))
          .build()));

      print("TCAP ReadCACertificate", tcap.readCACertificate(Ca.Empty.getDefaultInstance()));
      // setNum(2) asks for two transaction certificates, and the next call revokes the user's
      // whole set straight away.
      print("TCAP CreateCertificateSet", tcap.createCertificateSet(
          Ca.TCertCreateSetReq.newBuilder().setId(id).setNum(2).build()));
      print("TCAP RevokeCertificateSet", tcap.revokeCertificateSet(
          Ca.TCertRevokeSetReq.newBuilder().setId(id).build()).getStatus());

      print("TLSCAP ReadCACertificate", tlscap.readCACertificate(Ca.Empty.getDefaultInstance()));
      Ca.TLSCertCreateResp tls = tlscap.createCertificate(Ca.TLSCertCreateReq.newBuilder()
          .setId(id)
          .setPub(ByteString.copyFrom(keys.generateKeyPair().getPublic().getEncoded()))
          .build());
      print("TLSCAP CreateCertificate", tls);
      print("TLSCAP ReadCertificate",
          tlscap.readCertificate(Ca.TLSCertReadReq.newBuilder().setId(id).build()));

      print("ACAP ReadCACertificate", acap.readCACertificate(Ca.Empty.getDefaultInstance()));
      // FetchAttributes is given the enrolment signing certificate before RequestAttributes names
      // the attributes it wants.
      print("ACAP FetchAttributes", acap.fetchAttributes(Ca.ACAFetchAttrReq.newBuilder()
          .setEcert(Ca.Cert.newBuilder().setCert(signCert)).build()).getStatus());
      print("ACAP RequestAttributes", acap.requestAttributes(Ca.ACAAttrReq.newBuilder()
          .setId(id).addAttributes("role").addAttributes("clearance").build()));

      // TLSCAA and TCAA stubs are built inline because each is used only once; the revoke sends
      // back the exact certificate that CreateCertificate returned.
      print("TLSCAA RevokeCertificate", TLSCAAGrpc.newBlockingStub(channel).revokeCertificate(
          Ca.TLSCertRevokeReq.newBuilder().setCert(tls.getCert()).build()).getStatus());
      print("TCAA PublishCRL",
          TCAAGrpc.newBlockingStub(channel).publishCRL(Ca.TCertCRLReq.getDefaultInstance()).getStatus());
    } finally {
      // shutdownNow cancels any call still in flight rather than waiting for it.
      channel.shutdownNow();
    }
  }

  /** Prints a message on one line; a status code, which a message would leave out at OK, by name. */
  private static void print(String call, Object reply) {
    System.out.println(call + ": " + (reply instanceof MessageOrBuilder
        ? TextFormat.printer().shortDebugString((MessageOrBuilder) reply) : reply));
  }
}
