// Stand-in for the certificate-authority server that the protos bindings talk to: in memory,
// with no persistence, and with plain-text certificates rather than X.509. Not the real server.

package standin;

import com.google.protobuf.ByteString;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import protos.ACAPGrpc;
import protos.Ca;
import protos.ECAAGrpc;
import protos.ECAPGrpc;
import protos.TCAAGrpc;
import protos.TCAPGrpc;
import protos.TLSCAAGrpc;
import protos.TLSCAPGrpc;

/**
 * A stand-in for the certificate-authority server that the bindings in package protos talk to.
 * It keeps everything in memory, with no persistence, and its certificates are plain text rather
 * than X.509. It serves the seven services together on one port of localhost, as four CAs (ECA,
 * TCA, TLS CA and ACA) that share one store.
 */
public final class CaStandIn {

  private static final String ECA = "ECA";
  private static final String TCA = "TCA";
  private static final String TLSCA = "TLSCA";
  private static final String ACA = "ACA";

  /** A certificate that this server issued. */
  private static final class Issued {
    final String issuer;
    final String owner;
    final long serial;
    boolean revoked;

    Issued(String issuer, String owner, long serial) {
      this.issuer = issuer;
      this.owner = owner;
      this.serial = serial;
    }
  }

  /** A registered user: its attributes, its unspent token and its enrolment pair. */
  private static final class User {
    final Map<String, String> attributes;
    ByteString token;
    Ca.CertPair pair;
    /** The enrolment signing key in Base64, which the transaction certificates certify too. */
    String signKey;

    User(Map<String, String> attributes, ByteString token) {
      this.attributes = attributes;
      this.token = token;
    }
  }

  private final SecureRandom random = new SecureRandom();
  private long lastSerial;
  private final Map<String, ByteString> caCerts = new LinkedHashMap<>();
  private final Map<ByteString, Issued> issued = new LinkedHashMap<>();
  private final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, ByteString> tlsCerts = new LinkedHashMap<>();
  private final Map<String, Map<String, String>> loadedAttributes = new LinkedHashMap<>();

  private CaStandIn() {
    for (String ca : new String[] {ECA, TCA, TLSCA, ACA}) {
      caCerts.put(ca, certificate(ca, ca, "key: " + base64(randomBytes())));
    }
  }

  /**
   * Starts the stand-in on the given port of localhost (0 for a free one) and hands back the
   * running server.
   */
  public static io.grpc.Server start(int port) throws java.io.IOException {
    CaStandIn ca = new CaStandIn();
    return io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
        .forAddress(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port))
        .addService(ca.new Ecap())
        .addService(ca.new Ecaa())
        .addService(ca.new Tcap())
        .addService(ca.new Tcaa())
        .addService(ca.new Tlscap())
        .addService(ca.new Tlscaa())
        .addService(ca.new Acap())
        .build()
        .start();
  }

  /** Serves until stopped; the port is the first argument, 50051 when none is given. */
  public static void main(String[] args) throws Exception {
    io.grpc.Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 50051);
    System.out.println("CA stand-in serving on localhost:" + server.getPort());
    server.awaitTermination();
  }

  private byte[] randomBytes() {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    return bytes;
  }

  private static String base64(byte[] bytes) {
    return Base64.getEncoder().encodeToString(bytes);
  }

  private ByteString certificate(String issuer, String subject, String certified) {
    return ByteString.copyFromUtf8("issuer: " + issuer + "\nsubject: " + subject
        + "\nserial: " + (++lastSerial) + "\n" + certified + "\n");
  }

  /** Issues a certificate and remembers it, with its issuer and owner. */
  private ByteString issue(String issuer, String owner, String certified) {
    ByteString cert = certificate(issuer, owner, certified);
    issued.put(cert, new Issued(issuer, owner, lastSerial));
    return cert;
  }

  private static Ca.CAStatus status(Ca.CAStatus.StatusCode code) {
    return Ca.CAStatus.newBuilder().setStatus(code).build();
  }

  private static Ca.Cert cert(ByteString bytes) {
    return Ca.Cert.newBuilder().setCert(bytes).build();
  }

  private static io.grpc.StatusRuntimeException refuse(io.grpc.Status status, String why) {
    return status.withDescription(why).asRuntimeException();
  }

  /** Revokes a certificate that the issuer issued and that is still in force. */
  private Ca.CAStatus revoke(String issuer, ByteString cert) {
    Issued found = issued.get(cert);
    if (found == null || !found.issuer.equals(issuer) || found.revoked) {
      return status(Ca.CAStatus.StatusCode.FAILURE);
    }
    found.revoked = true;
    return status(Ca.CAStatus.StatusCode.OK);
  }

  /** Revokes every transaction certificate of the id that is still in force. */
  private Ca.CAStatus revokeTransactionSet(String id) {
    boolean any = false;
    for (Issued found : issued.values()) {
      if (found.issuer.equals(TCA) && found.owner.equals(id) && !found.revoked) {
        found.revoked = true;
        any = true;
      }
    }
    return status(any ? Ca.CAStatus.StatusCode.OK : Ca.CAStatus.StatusCode.FAILURE);
  }

  /** Prints the serials that the CA has revoked. */
  private Ca.CAStatus publishRevocationList(String ca) {
    List<Long> serials = new ArrayList<>();
    for (Issued found : issued.values()) {
      if (found.issuer.equals(ca) && found.revoked) {
        serials.add(found.serial);
      }
    }
    System.out.println(ca + " revocation list: " + serials);
    return status(Ca.CAStatus.StatusCode.OK);
  }

  /** Does the work under the store's lock, and answers the call or refuses it. */
  private <T> void answer(io.grpc.stub.StreamObserver<T> observer,
      java.util.function.Supplier<T> work) {
    T reply;
    try {
      synchronized (this) {
        reply = work.get();
      }
    } catch (io.grpc.StatusRuntimeException refused) {
      observer.onError(refused);
      return;
    }
    observer.onNext(reply);
    observer.onCompleted();
  }

  private final class Ecaa extends ECAAGrpc.ECAAImplBase {
    @Override
    public void registerUser(Ca.RegisterUserReq request,
        io.grpc.stub.StreamObserver<Ca.Token> observer) {
      answer(observer, () -> {
        if (request.getId().isEmpty()) {
          throw refuse(io.grpc.Status.INVALID_ARGUMENT, "the user id is empty");
        }
        if (users.containsKey(request.getId())) {
          throw refuse(io.grpc.Status.ALREADY_EXISTS, request.getId() + " is registered");
        }
        ByteString token = ByteString.copyFrom(randomBytes());
        users.put(request.getId(), new User(request.getAttributesMap(), token));
        return Ca.Token.newBuilder().setTok(token).build();
      });
    }

    @Override
    public void readUserSet(Ca.ReadUserSetReq request,
        io.grpc.stub.StreamObserver<Ca.UserSet> observer) {
      answer(observer, () -> Ca.UserSet.newBuilder().addAllIds(users.keySet()).build());
    }

    @Override
    public void revokeCertificate(Ca.ECertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revoke(ECA, request.getCert().getCert()));
    }

    @Override
    public void publishCRL(Ca.ECertCRLReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> publishRevocationList(ECA));
    }
  }

  private final class Ecap extends ECAPGrpc.ECAPImplBase {
    @Override
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> cert(caCerts.get(ECA)));
    }

    @Override
    public void createCertificatePair(Ca.ECertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.ECertCreateResp> observer) {
      answer(observer, () -> {
        User user = users.get(request.getId());
        if (user == null || user.token == null || !user.token.equals(request.getTok().getTok())) {
          throw refuse(io.grpc.Status.PERMISSION_DENIED, "wrong or spent token");
        }
        user.token = null;
        user.signKey = base64(request.getSign().toByteArray());
        user.pair = Ca.CertPair.newBuilder()
            .setSign(issue(ECA, request.getId(), "key: " + user.signKey))
            .setEnc(issue(ECA, request.getId(), "key: " + base64(request.getEnc().toByteArray())))
            .build();
        return Ca.ECertCreateResp.newBuilder().setCerts(user.pair).build();
      });
    }

    @Override
    public void readCertificatePair(Ca.ECertReadReq request,
        io.grpc.stub.StreamObserver<Ca.CertPair> observer) {
      answer(observer, () -> {
        User user = users.get(request.getId());
        if (user == null || user.pair == null) {
          throw refuse(io.grpc.Status.NOT_FOUND, "no pair for " + request.getId());
        }
        return user.pair;
      });
    }

    @Override
    public void readCertificateByHash(Ca.Hash request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> {
        for (Map.Entry<ByteString, Issued> entry : issued.entrySet()) {
          if (entry.getValue().issuer.equals(ECA)
              && sha256(entry.getKey()).equals(request.getHash())) {
            return cert(entry.getKey());
          }
        }
        throw refuse(io.grpc.Status.NOT_FOUND, "no certificate has that hash");
      });
    }

    @Override
    public void revokeCertificatePair(Ca.ECertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> {
        Ca.CAStatus status = revoke(ECA, request.getCert().getCert());
        if (status.getStatus() == Ca.CAStatus.StatusCode.OK) {
          Ca.CertPair pair = users.get(issued.get(request.getCert().getCert()).owner).pair;
          issued.get(pair.getSign()).revoked = true;
          issued.get(pair.getEnc()).revoked = true;
        }
        return status;
      });
    }
  }

  private static ByteString sha256(ByteString bytes) {
    try {
      return ByteString.copyFrom(MessageDigest.getInstance("SHA-256").digest(bytes.toByteArray()));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private final class Tcap extends TCAPGrpc.TCAPImplBase {
    @Override
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> cert(caCerts.get(TCA)));
    }

    @Override
    public void createCertificateSet(Ca.TCertCreateSetReq request,
        io.grpc.stub.StreamObserver<Ca.TCertCreateSetResp> observer) {
      answer(observer, () -> {
        User user = users.get(request.getId());
        if (user == null || user.pair == null || issued.get(user.pair.getSign()).revoked) {
          throw refuse(io.grpc.Status.FAILED_PRECONDITION, request.getId() + " is not enrolled");
        }
        Ca.TCertCreateSetResp.Builder set = Ca.TCertCreateSetResp.newBuilder();
        for (int i = 0; i < request.getNum(); i++) {
          set.addCerts(cert(issue(TCA, request.getId(), "key: " + user.signKey)));
        }
        return set.build();
      });
    }

    @Override
    public void revokeCertificate(Ca.TCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revoke(TCA, request.getCert().getCert()));
    }

    @Override
    public void revokeCertificateSet(Ca.TCertRevokeSetReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revokeTransactionSet(request.getId()));
    }
  }

  private final class Tcaa extends TCAAGrpc.TCAAImplBase {
    @Override
    public void revokeCertificate(Ca.TCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revoke(TCA, request.getCert().getCert()));
    }

    @Override
    public void revokeCertificateSet(Ca.TCertRevokeSetReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revokeTransactionSet(request.getId()));
    }

    @Override
    public void publishCRL(Ca.TCertCRLReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> publishRevocationList(TCA));
    }
  }

  private final class Tlscap extends TLSCAPGrpc.TLSCAPImplBase {
    @Override
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> cert(caCerts.get(TLSCA)));
    }

    @Override
    public void createCertificate(Ca.TLSCertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.TLSCertCreateResp> observer) {
      answer(observer, () -> {
        ByteString issuedCert =
            issue(TLSCA, request.getId(), "key: " + base64(request.getPub().toByteArray()));
        tlsCerts.put(request.getId(), issuedCert);
        return Ca.TLSCertCreateResp.newBuilder().setCert(cert(issuedCert)).build();
      });
    }

    @Override
    public void readCertificate(Ca.TLSCertReadReq request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> {
        if (!tlsCerts.containsKey(request.getId())) {
          throw refuse(io.grpc.Status.NOT_FOUND, "no TLS certificate for " + request.getId());
        }
        return cert(tlsCerts.get(request.getId()));
      });
    }

    @Override
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revoke(TLSCA, request.getCert().getCert()));
    }
  }

  private final class Tlscaa extends TLSCAAGrpc.TLSCAAImplBase {
    @Override
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> observer) {
      answer(observer, () -> revoke(TLSCA, request.getCert().getCert()));
    }
  }

  private final class Acap extends ACAPGrpc.ACAPImplBase {
    @Override
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> observer) {
      answer(observer, () -> cert(caCerts.get(ACA)));
    }

    @Override
    public void fetchAttributes(Ca.ACAFetchAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAFetchAttrResp> observer) {
      answer(observer, () -> {
        Issued found = issued.get(request.getEcert().getCert());
        if (found == null || !found.issuer.equals(ECA) || found.revoked) {
          return Ca.ACAFetchAttrResp.newBuilder()
              .setStatus(Ca.ACAFetchAttrResp.StatusCode.FAILURE).build();
        }
        loadedAttributes.put(found.owner, users.get(found.owner).attributes);
        return Ca.ACAFetchAttrResp.newBuilder()
            .setStatus(Ca.ACAFetchAttrResp.StatusCode.SUCCESS).build();
      });
    }

    @Override
    public void requestAttributes(Ca.ACAAttrReq request,
        io.grpc.stub.StreamObserver<Ca.ACAAttrResp> observer) {
      answer(observer, () -> {
        Map<String, String> loaded = loadedAttributes.get(request.getId());
        StringBuilder granted = new StringBuilder();
        boolean missing = false;
        for (String name : request.getAttributesList()) {
          if (loaded != null && loaded.containsKey(name)) {
            granted.append("attribute: ").append(name).append('=').append(loaded.get(name))
                .append('\n');
          } else {
            missing = true;
          }
        }
        Ca.ACAAttrResp.Builder reply = Ca.ACAAttrResp.newBuilder();
        if (granted.length() == 0) {
          return reply.setStatus(Ca.ACAAttrResp.StatusCode.NONE_FOUND).build();
        }
        granted.setLength(granted.length() - 1);
        return reply.setStatus(missing
                ? Ca.ACAAttrResp.StatusCode.SOME_FOUND : Ca.ACAAttrResp.StatusCode.ALL_FOUND)
            .setCert(cert(issue(ACA, request.getId(), granted.toString())))
            .build();
      });
    }
  }
}
